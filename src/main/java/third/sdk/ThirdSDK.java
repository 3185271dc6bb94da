package third.sdk;

import com.third.base.BaseSDK;

/**
 * 本包的渠道：自有（XD）渠道，不接入第三方SDK
 */
public class ThirdSDK extends BaseSDK {

	private static ThirdSDK instance;

	public static synchronized BaseSDK getInstance() {
		if (instance == null) {
			instance = new ThirdSDK();
		}
		return instance;
	}

}
