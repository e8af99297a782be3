/*
 * Develop widget data: the shared JSON fields plus an optional button URL, which defaults to
 * empty.
 */
package com.torrerix.baby.data

import com.torrerix.component.data.BaseJsonViewData

class BabyDevelopData(val buttonUrl: String? = "") : BaseJsonViewData()
