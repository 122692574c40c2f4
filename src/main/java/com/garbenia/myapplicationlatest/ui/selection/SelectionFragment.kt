package com.garbenia.myapplicationlatest.ui.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.databinding.FragmentSelectionBinding
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.utils.setOnSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint

/** Chooser between sending and receiving: each button sets the role and opens its screen. */
@AndroidEntryPoint(Fragment::class)
class SelectionFragment : Hilt_SelectionFragment() {
    private var binding: FragmentSelectionBinding? = null
    private val dataViewModel: DataViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSelectionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnSend?.setOnSafeOnClickListener {
            dataViewModel.isSender.value = true
            findNavController().navigate(R.id.sendFragment)
        }
        binding?.btnReceive?.setOnSafeOnClickListener {
            dataViewModel.isSender.value = false
            findNavController().navigate(R.id.receiveFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
