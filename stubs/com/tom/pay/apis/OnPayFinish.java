// Stand-in for the Tom pay SDK's result callback.
package com.tom.pay.apis;

public interface OnPayFinish {
	void onPayFinish(boolean payState);
}
