package com.elnora.ydh.agents.app;

/**
 * 读取AndroidManifest中的meta-data
 */
public class AndroidManifestUtils extends com.quavanor.mobile.util.AndroidUtils {
}
