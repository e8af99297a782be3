package com.torrerix.baby.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.torrerix.baby.data.BabyPlanData
import com.torrerix.baby.data.BabyPlanInfo
import com.torrerix.baby.data.BabyPlanIntent
import com.torrerix.baby.databinding.BabyItemBabyPlanBinding
import com.torrerix.baby.dialog.BabyPlanDialog
import com.torrerix.baby.viewmodel.BabyPlanViewmodel
import com.torrerix.component.fragment.BaseFragment
import unnamed.DateUtil
import unnamed.StringDecoder
import unnamed.StringUtils

class BabyPlanFragment(
    private val babyPlanInfo: BabyPlanInfo,
    private val date: Long,
    private val viewmodel: BabyPlanViewmodel
) :
    BaseFragment<BabyItemBabyPlanBinding>() {

    /** For the framework, which re-creates a page after a restart of its activity: it comes back as a blank page. */
    constructor() : this(BabyPlanInfo("", "", "", ""), 0L, BabyPlanViewmodel())

    override fun createViewBinding(): BabyItemBabyPlanBinding {
        return BabyItemBabyPlanBinding.inflate(LayoutInflater.from(context))
    }

    private fun initView() {
        binding.itemTitle.text = babyPlanInfo.title
        binding.itemContent.text = babyPlanInfo.plan
        binding.itemDate.text = DateUtil.formatDate(date)
        Glide.with(requireContext().applicationContext)
            .load(
                viewmodel.urlMap.get(babyPlanInfo.title)
            )
            .into(binding.itemBgIv)
        Glide.with(requireContext().applicationContext)
            .load(
                viewmodel.iconMap.get(babyPlanInfo.title)
            )
            .into(binding.itemIv)
    }

    override fun onViewInflate() {
        if (!StringUtils.isBlank(babyPlanInfo.title)) {
            initView()
        } else {
            binding.itemTitle.visibility = View.GONE
            binding.itemContent.visibility = View.GONE
            binding.itemIv.visibility = View.GONE
            binding.itemDate.visibility = View.GONE

            Glide.with(requireContext().applicationContext)
                .load(viewmodel.urlMap.get(StringDecoder.decode("")))
                .into(binding.itemBgIv)
        }
        binding.root.setOnClickListener {
            if (viewmodel.getFirstDay(requireContext()) == 0L) {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            } else {
                BabyPlanDialog(
                    requireContext(),
                    babyPlanInfo,
                    viewmodel,
                    { info ->

                        val date = viewmodel.currentDate
                        val data = viewmodel.getBabyFromDate(date, requireContext())
                        val list = viewmodel.getBabyPlan(requireContext())

                        var index = -1
                        data?.second?.planList?.let { planList ->
                            index = planList.indexOf(babyPlanInfo)
                        }

                        if (data != null && data.second.planList.isNotEmpty()) {
                            if (index == -1) {
                                data.second.planList.add(info)
                            } else {
                                data.second.planList[index] = info
                            }
                            list.set(data.first, data.second)
                        } else if (data != null) {
                            data.second.planList = mutableListOf(info)
                            list.set(data.first, data.second)
                        } else {
                            list.add(
                                BabyPlanData(
                                    mutableListOf(info),
                                    viewmodel.isMovement,
                                    viewmodel.currentDate
                                )
                            )
                        }
                        viewmodel.saveBabyPlan(requireContext(), list)
                        viewmodel.dispatch(BabyPlanIntent.PlanAdd(requireContext()))
                    }
                ).show()
            }
        }
    }
}
