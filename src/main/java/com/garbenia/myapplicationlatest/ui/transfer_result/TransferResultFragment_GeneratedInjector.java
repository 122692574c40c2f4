/*
 * Declares the hook through which a TransferResultFragment receives its injected dependencies.
 */
package com.garbenia.myapplicationlatest.ui.transfer_result;

public interface TransferResultFragment_GeneratedInjector {
  void injectTransferResultFragment(TransferResultFragment transferResultFragment);
}
