package com.torrerix.baby.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.baby.adapter.BabyWeightComputeAdapter
import com.torrerix.baby.data.BabyWeightComputeIntent
import com.torrerix.baby.data.BabyWeightComputeViewData
import com.torrerix.baby.databinding.BabyViewBabyWeightComputeBinding
import com.torrerix.baby.viewmodel.BabyWeightComputeViewModel
import com.torrerix.component.dialog.DoubleLineDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

import unnamed.PermissionHelper
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ViewSaver

class BabyWeightComputeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : JsonBaseView(context, attributeSet) {

    val binding: BabyViewBabyWeightComputeBinding =
        BabyViewBabyWeightComputeBinding.inflate(LayoutInflater.from(context))

    var data: BabyWeightComputeViewData = BabyWeightComputeViewData()

    val adapter = BabyWeightComputeAdapter()

    val viewModel = BabyWeightComputeViewModel()

    init {
        addView(binding.root)
    }

    override fun onCreate() {
        initView()
        initData()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isEmpty(dataJson)) {
            this.data = Gson().fromJson(dataJson, BabyWeightComputeViewData::class.java)
        }

    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }


    private fun initData() {
        Glide.with(context.applicationContext).load(StringDecoder.decode(""))
            .into(binding.download)
        Glide.with(context.applicationContext).load(StringDecoder.decode(""))
            .into(binding.refresh)

        if (!StringUtils.isEmpty(data.bgImgUrl)) {
            GlideUtils.load(data.bgImgUrl, binding.topLayout)
        } else if (!StringUtils.isEmpty(data.bgColorStart) && !StringUtils.isEmpty(data.bgColorEnd)) {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor(data.bgColorStart),
                    Color.parseColor(data.bgColorEnd)
                )
            )
            binding.topLayout.background = gradientDrawable
        }
        val topBgUrl = data.topBgUrl
        if (topBgUrl != null && !StringUtils.isEmpty(topBgUrl)) {
            Glide.with(context).load(data.topBgUrl).into(binding.ivBaby)
        }

        if (!StringUtils.isBlank(data.themeColor)) {
            binding.tvWeight.setTextColor(Color.parseColor(data.themeColor))
            binding.certain.setBackgroundColor(Color.parseColor(data.themeColor))
        }

        viewModel.babyWeightComputeList[0].iv = data.yearUrl.orEmpty()
        viewModel.babyWeightComputeList[1].iv = data.waistlineUrl.orEmpty()
        viewModel.babyWeightComputeList[2].iv = data.boneLengthUrl.orEmpty()
        viewModel.babyWeightComputeList[3].iv = data.topNeckUrl.orEmpty()
        viewModel.babyWeightComputeList[4].iv = data.headUrl.orEmpty()

        adapter.colorSet(data.themeColor)
        adapter.setList(viewModel.babyWeightComputeList)
    }


    private fun initView() {
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                DoubleLineDialog(context, data.themeColor) { i1: Int, i2: Int ->
                    adapter.data[0].length = "${i1}周${i2}天"

                    adapter.notifyItemChanged(0)
                }.show()

            }
        }
        binding.certain.setOnClickListener { view ->
            adapter.data.forEach { data ->
                if (data.length.contains('.')) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (StringUtils.isEmpty(data.length)) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // keeps the entries whose value does not count as filled in
            val filterNot = adapter.data.filterNot {
                if (it.length != StringDecoder.decode("")) {
                    if (it.length.contains(StringDecoder.decode("")) || it.length.toFloat() != 0f) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            Log.d(StringDecoder.decode(""), filterNot.toString())
            if (filterNot.isNotEmpty()) {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else {
                viewModel.dispatch(
                    BabyWeightComputeIntent.ComputeBabyWeight(
                        adapter.data
                    )
                )
            }
        }

        binding.download.setOnClickListener {
            viewModel.dispatch(BabyWeightComputeIntent.DownLoad)
        }
        binding.refresh.setOnClickListener {
            viewModel.dispatch(BabyWeightComputeIntent.Refresh)
        }

        viewModel.refreshLiveData.observe(this) {
            adapter.setList(it)
            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        }

        viewModel.weightLiveData.observe(this) {
            if (it.contains(StringDecoder.decode(""))) {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                binding.tvWeight.text = StringDecoder.decode("")
            } else {
                binding.tvWeight.text = it
            }
        }

        lifecycleScope.launch {
            // the first value is the flow's initial state, not a download request
            viewModel.downLoad
                .drop(1)
                .collect {
                    downLoad()
                }
        }

    }

    private fun downLoad() {
        if (PermissionHelper.hasPermission(context, StringDecoder.decode(""))) {
            ViewSaver.saveView(context, parent as View)
            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        } else {
            PermissionHelper.requestPermission(
                requireActivity(),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ) {
                ViewSaver.saveView(context, binding.root)
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
