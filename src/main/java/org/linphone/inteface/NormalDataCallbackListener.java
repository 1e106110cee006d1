package org.linphone.inteface;

/** Result of a server call: the reply message with its decoded data, or an error message. */
public interface NormalDataCallbackListener<T> {
    void onSuccess(String msg, T data);

    void onError(String msg);
}
