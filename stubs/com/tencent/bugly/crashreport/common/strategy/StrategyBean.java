// Stand-in for the crash SDK's (Bugly) com.tencent.bugly.crashreport.common.strategy.StrategyBean:
// f = crash upload enabled, o = time of the last strategy update.
package com.tencent.bugly.crashreport.common.strategy;

public final class StrategyBean {
	public boolean f = true;
	public long o;
}
