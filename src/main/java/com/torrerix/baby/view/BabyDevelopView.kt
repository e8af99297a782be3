package com.torrerix.baby.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.baby.activity.BabyDevelopActivity
import com.torrerix.baby.adapter.BabyDevelop2Adapter
import com.torrerix.baby.data.BabyDevelopData
import com.torrerix.baby.data.BabyMainData
import com.torrerix.baby.data.BabyMainDataList
import com.torrerix.baby.databinding.BabyFragmentBabyDevelopBinding
import com.torrerix.component.view.JsonBaseView
import com.torrerix.component.view.VerticalSpacingItemDecoration
import com.tencent.mmkv.MMKV
import unnamed.BabyDataBus
import unnamed.StringDecoder
import unnamed.StringUtils

class BabyDevelopView : JsonBaseView {
    val binding: BabyFragmentBabyDevelopBinding

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        binding = BabyFragmentBabyDevelopBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    private var datalist = mutableListOf<BabyMainData>()
    private lateinit var adapter: BabyDevelop2Adapter
    var bg = StringDecoder.decode("")
    var secondBg = StringDecoder.decode("")
    var data: BabyDevelopData = BabyDevelopData()
    constructor(context: Context) : this(context, null)

    private fun initData() {
        binding.apply {
            bg = data.bgImgUrl?:""
            secondBg = data.bgImgUrl?:""

            Glide.with(context.applicationContext)
                .load(data.buttonUrl).into(babyAdd)
            if (!StringUtils.isBlank(data.themeColor)) babyAdd.setColorFilter(
                Color.parseColor(
                    data.themeColor
                ), PorterDuff.Mode.SRC_IN
            )
            adapter.setMColor(data.themeColor?:"",bg,data)
        }
    }

    private fun initView() {
        binding.apply {
            Glide.with(context.applicationContext)
                .load(StringDecoder.decode(""))
                .into(theme)
            Glide.with(context.applicationContext)
                .load(StringDecoder.decode(""))
                .into(titleBt)

            titleBt.visibility = View.GONE
            theme.visibility = View.GONE

            var data = loadSavedData()
            data?.let {
                datalist.addAll(data.babyList)
            }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = BabyDevelop2Adapter(datalist, context)
                addItemDecoration(VerticalSpacingItemDecoration(10, false))
                this@BabyDevelopView.adapter = adapter as BabyDevelop2Adapter
            }
            babyAdd.setOnClickListener {
                val intent = Intent(context, BabyDevelopActivity::class.java).apply {
                    putExtra(StringDecoder.decode(""),secondBg)
                }
                context.startActivity(intent)
            }
            onActivityResult()
        }
    }

    private fun onActivityResult() {
        BabyDataBus.getLiveData().observe(this) { baby ->
            datalist.add(baby)
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + baby)
            saveData(datalist)
            adapter.notifyDataSetChanged()

        }
    }

    override fun onCreate() {
        initView()
        initData()
    }

    override fun onDestroy() {
        saveData(datalist)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        if(!StringUtils.isBlank(dataJson)) {
            data = Gson().fromJson<BabyDevelopData>(dataJson, BabyDevelopData::class.java)
        }
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun setViewJson(viewJson: String) {
    }
    fun saveData(datalist: List<BabyMainData>) {
        val kv = MMKV.defaultMMKV()
        val babys = BabyMainDataList(datalist).apply {
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + this.toString())
        }
        kv.encode(StringDecoder.decode(""), babys)
    }

    fun loadSavedData(): BabyMainDataList? {
        val kv = MMKV.defaultMMKV()
        val data = kv.decodeParcelable(StringDecoder.decode(""), BabyMainDataList::class.java)
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + data.toString())
        return data
    }
}
