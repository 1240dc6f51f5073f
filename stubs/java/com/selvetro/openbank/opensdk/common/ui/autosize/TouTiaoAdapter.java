package com.selvetro.openbank.opensdk.common.ui.autosize;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the bank pay SDK's screen-density adapter (no registry serves the SDK): it keeps
 * the units it is given and leaves the density as it is.
 */
public class TouTiaoAdapter {

    private static TouTiaoAdapter instance;

    private final UnitsManager unitsManager = new UnitsManager();

    public static synchronized TouTiaoAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new TouTiaoAdapter();
        }
        return instance;
    }

    public UnitsManager getmUnitsManager() {
        return unitsManager;
    }

    public void autoConvertDensity(Activity activity, float designWidth, boolean isBaseOnWidth) {
    }

    public static class UnitsManager {
        private boolean supportDP = true;
        private boolean supportSP = true;
        private Subunits subunits = Subunits.NONE;

        public UnitsManager setSupportDP(boolean supportDP) {
            this.supportDP = supportDP;
            return this;
        }

        public UnitsManager setSupportSP(boolean supportSP) {
            this.supportSP = supportSP;
            return this;
        }

        public UnitsManager setSupportSubunits(Subunits subunits) {
            this.subunits = subunits;
            return this;
        }
    }
}
