package kr.co.sysavan.sspatcher;

/** Outcome of the last patch run. */
public class PatchInfo {
    /** 0 when every queued file arrived with its checksum, -1 when any did not. */
    public int status;
}
