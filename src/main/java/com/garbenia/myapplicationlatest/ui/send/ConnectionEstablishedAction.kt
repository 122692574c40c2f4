/*
 * A callback that calls the fragment's connectionEstablished when invoked.
 */
package com.garbenia.myapplicationlatest.ui.send

class ConnectionEstablishedAction(
    private val fragment: SendFragment
): () -> Unit {

    override fun invoke() {
        fragment.connectionEstablished()
    }

}
