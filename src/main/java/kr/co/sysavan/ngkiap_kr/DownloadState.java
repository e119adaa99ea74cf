package kr.co.sysavan.ngkiap_kr;

/**
 * DownloadState for storing download states.
 *  this type represents states of downloading
 *
 * DownloadState는 다운로드 상태 저장하는 열거형입니다.
 * 다운로드 상태를 구분하기 위해 사용됩니다.
 */

public enum DownloadState {
	
	/**
	 * States cross threads as ordinals decoded with values(), so both sides must use this enum.
	 * DownloadTask never sets None, and it reports Done for failures and cancellations too.
	 */
	None, 
	/**
	 *
	 * Preparation before transferring data
	 *
	 * Pending 상태는 데이터를 전송 준비 상태를 뜻합니다.
	 */
	Pending, 
	/**
	 *
	 * Getting filesize state
	 *
	 * 파일 용량을 얻어내는 상태 값 입니다.
	 */
	Done_GetfileSize,
    /**
     *
     * Transferring data state.
     *
     * 데이터를 전송하는 상태를 나타냅니다.
     */
	DownloadingNow, 
    /**
     *
     * Finished transferring data state.
     *
     * 데이터 전송이 완료를 나타냅니다.
     */

	Done
}
