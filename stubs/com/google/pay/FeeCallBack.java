// Stand-in for the UUCun pay SDK's result callback.
package com.google.pay;

public interface FeeCallBack {
	void onStart();
	void onSuccess();
	void onResult(int resultType, String msg);
	void onError(int errorType, String msg);
}
