package cmbapi;

/** Stand-in for the China Merchants Bank pay SDK's response (no registry serves it). */
public class CMBResponse {

    public int respCode;
}
