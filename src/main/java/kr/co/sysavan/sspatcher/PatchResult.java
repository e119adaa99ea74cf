package kr.co.sysavan.sspatcher;

/** The kept result of the last patch run. */
public class PatchResult {
    /** The catalog JSON text, or null when no patch run has been kept yet. */
    public String data;
}
