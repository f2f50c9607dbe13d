/*
 * Error consumer that prints the throwable's stack trace and then reports failure through the
 * stored callback; accept casts its argument to Throwable, so it fits only error slots.
 */
package app.voice.nlu;

import app.nlu.XiaoyaOs;

/**
 * 描述: 打印异常
 */
public final class PrintErrorConsumer implements io.reactivex.functions.Consumer {
  public final XiaoyaOs.XiaoyaOsCallback callback;

  public PrintErrorConsumer(XiaoyaOs.XiaoyaOsCallback callbackVar) {
    this.callback = callbackVar;
  }

  @Override // io.reactivex.functions.Consumer
  public final void accept(Object obj) {
    XiaoyaOs.XiaoyaOsCallback callbackVar = this.callback;
    ((Throwable) obj).printStackTrace();
    callbackVar.onFailed();
  }
}
