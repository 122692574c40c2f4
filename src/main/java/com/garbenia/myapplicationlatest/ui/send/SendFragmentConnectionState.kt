package com.garbenia.myapplicationlatest.ui.send

import com.garbenia.myapplicationlatest.databinding.FragmentSendBinding

/** Disables the start button while the observed flag is true. */
internal class SendFragmentConnectionState(
    private val binding: FragmentSendBinding,
) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        // The flag is inverted: true disables start, and false enables it again.
        binding.layoutConnectionEstablished.btnStart.isEnabled = !state
    }
}
