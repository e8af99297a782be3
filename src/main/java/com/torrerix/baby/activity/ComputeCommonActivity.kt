package com.torrerix.baby.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.torrerix.baby.data.ComputeUtilsData
import com.torrerix.baby.databinding.BabyActivityComputeBloodBinding
import com.torrerix.baby.dialog.ComputeBloodResultDialog
import com.torrerix.baby.dialog.ComputeChooseDialog
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BabyHeight2
import com.torrerix.component.data.BloodData
import com.torrerix.component.data.Pregnant
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.util.GlideUtils
import unnamed.DateUtil
import unnamed.DecimalInputFilter
import unnamed.StringDecoder
import unnamed.StringUtils

class ComputeCommonActivity : BaseActivity<BabyActivityComputeBloodBinding>() {
    var resultYours = ""
    var resultMate = ""
    private var data: ComputeUtilsData? = null
    private val map = mapOf(
        StringDecoder.decode("") to BloodData(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        StringDecoder.decode("") to BloodData(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        StringDecoder.decode("") to BloodData(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        StringDecoder.decode("") to BloodData(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        StringDecoder.decode("") to BloodData(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        StringDecoder.decode("") to BloodData(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        StringDecoder.decode("") to BloodData(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        StringDecoder.decode("") to BloodData(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        StringDecoder.decode("") to BloodData(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        StringDecoder.decode("") to BloodData(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        StringDecoder.decode("") to BloodData(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        StringDecoder.decode("") to BloodData(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ),
        StringDecoder.decode("") to BloodData(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    )

    private fun getData() {
        val dataJson = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        if (!StringUtils.isEmpty(dataJson)) {
            data = Gson().fromJson(dataJson, ComputeUtilsData::class.java)
            data?.run {
                if (!StringUtils.isEmpty(secondBgUrl)) {
                    GlideUtils.loadBackground(secondBgUrl, binding.root)
                }
                if (buttonColor != null && !StringUtils.isEmpty(buttonColor)) {
                    binding.computeCompute.setBackgroundColor(Color.parseColor(buttonColor))
                }
            }
        }
    }

    override fun createViewBinding(): BabyActivityComputeBloodBinding {
        return BabyActivityComputeBloodBinding.inflate(LayoutInflater.from(this))
    }

    override fun onViewInflate() {
        getData()
        this.initView()
    }

    private fun initView() {
        binding.computeBack.setOnClickListener {
            finish()
        }
        data?.let {
            if (it.babyUtilsType == StringDecoder.decode("")) {
                initBloodView()
            }
            if (it.babyUtilsType == StringDecoder.decode("")) {
                initPregnant()
            }
            if (it.babyUtilsType == StringDecoder.decode("")) {
                initHeight()
            }
        }
    }

    private fun initHeight() {
        binding.computeTitle.setText(StringDecoder.decode(""))
        binding.computeTv1.setText(StringDecoder.decode(""))
        binding.computeTv2.setText(StringDecoder.decode(""))
        binding.computeCompute.setText(StringDecoder.decode(""))
        binding.computeYoursBlood.visibility = View.GONE
        binding.computeMateBlood.visibility = View.GONE
        binding.computeHeightMate.visibility = View.VISIBLE
        binding.computeHeightMan.visibility = View.VISIBLE
        DecimalInputFilter.limit(binding.computeHeightMan, 4, 2)
        DecimalInputFilter.limit(binding.computeHeightMate, 4, 2)

        binding.computeCompute.setOnClickListener {
            val manHeight = binding.computeHeightMan.text.toString()
            val mateHeight = binding.computeHeightMate.text.toString()
            if (StringUtils.isEmpty(manHeight)){
                Toast.makeText(this,StringDecoder.decode(""),Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(mateHeight)){
                Toast.makeText(this,StringDecoder.decode(""),Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val height = BabyHeight2(manHeight,mateHeight)
            ComputeBloodResultDialog(this@ComputeCommonActivity, height,data).show()
        }
    }

    private fun initPregnant() {
        binding.computeTitle.setText(StringDecoder.decode(""))
        binding.computeTv1.setText(StringDecoder.decode(""))
        binding.computeTv2.setText(StringDecoder.decode(""))
        binding.computeStatement.visibility = View.VISIBLE
        binding.computeCompute.setText(StringDecoder.decode(""))
        binding.computeYoursBlood.setOnClickListener {
            ComputeChooseDialog(this@ComputeCommonActivity,data) {
                resultYours = it
                binding.computeYoursBlood.text = it + StringDecoder.decode("")
            }.show()
        }

        binding.computeMateBlood.setOnClickListener {
            DatePickerDialog(this@ComputeCommonActivity) {
                resultMate = "${it.year}-${it.monthOfYear + 1}-${it.dayOfMonth}"
                binding.computeMateBlood.text = resultMate
            }.run {
                show()
                setCancelable(true)
                setCanceledOnTouchOutside(true)
            }
        }

        binding.computeCompute.setOnClickListener {
            if (StringUtils.isEmpty(resultYours)) {
                Toast.makeText(
                    this,
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(resultMate)) {
                Toast.makeText(
                    this,
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            val lastTime = DateUtil.parseDate(resultMate)
            // Offset in days from the chosen date depends on the selected option
            val endTime = when (resultYours) {
                StringDecoder.decode("") -> {
                    lastTime + 10 * 28 * 24 * 60 * 60 * 1000L
                }
                StringDecoder.decode("") -> {
                    287 * 24 * 60 * 60 * 1000L + lastTime
                }
                else -> {
                    lastTime + 273 * 24 * 60 * 60 * 1000L
                }
            }
            val endDate = DateUtil.formatDate(endTime)
            var currentWeek =
                DateUtil.daysBetween(lastTime, System.currentTimeMillis()) / 7
            if (currentWeek < 0) currentWeek = 0
            if (currentWeek > 42) {
                Toast.makeText(
                    this,
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            ComputeBloodResultDialog(
                this@ComputeCommonActivity,
                Pregnant(endDate, currentWeek.toString()),
                data
            ).show()
        }
    }

    private fun initBloodView() {
        binding.computeYoursBlood.setOnClickListener {
            val dialog = ComputeChooseDialog(this@ComputeCommonActivity,data) { result ->
                binding.computeYoursBlood.text = result
                resultYours = result
            }
            dialog.show()
        }
        binding.computeMateBlood.setOnClickListener {
            val dialog = ComputeChooseDialog(this@ComputeCommonActivity,data) { result ->
                binding.computeMateBlood.text = result
                resultMate = result
            }
            dialog.show()
        }
        binding.computeCompute.setOnClickListener {
            if (StringUtils.isEmpty(resultYours)) {
                Toast.makeText(
                    this,
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(resultMate)) {
                Toast.makeText(
                    this,
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            val bloodData = if (map[resultYours + resultMate] != null) {
                map[resultYours + resultMate]
            } else if (map[(resultYours + resultMate).trim()] != null) {
                map[(resultYours + resultMate).trim()]
            } else {
                BloodData(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            ComputeBloodResultDialog(this@ComputeCommonActivity, bloodData,data).show()
        }
    }
}
