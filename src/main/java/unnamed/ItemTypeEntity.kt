package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

typealias ItemTypeEntity = MultiItemEntity
