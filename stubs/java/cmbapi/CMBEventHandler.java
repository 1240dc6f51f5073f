package cmbapi;

/** Stand-in for the China Merchants Bank pay SDK's response handler (no registry serves it). */
public interface CMBEventHandler {

    void onResp(CMBResponse response);
}
