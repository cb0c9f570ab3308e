/*
 * A lazily made process-wide singleton; getInstance is synchronized so concurrent first calls
 * share one instance. strategy and uploadUrl are public and not final, so they can be replaced
 * after creation.
 */
package app.crash;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;

/**
 * Holds the upload strategy and the upload endpoint.
 */
public final class StrategyManager {
	/** The one upload endpoint: UploadTask posts each encoded packet here. */
	public static final String UPLOAD_URL = "http://crash.example/upload";
	public static StrategyManager instance;
	public StrategyBean strategy = new StrategyBean();
	public String uploadUrl = UPLOAD_URL;

	public static synchronized StrategyManager getInstance() {
		if (instance == null) {
			instance = new StrategyManager();
		}
		return instance;
	}

	public StrategyBean getStrategy() {
		return strategy;
	}
}
