/*
 * A title and content pair, compared by value because it is a data class.
 */
package com.torrerix.component.data

data class BabyAdapterData(val title: String, val content: String)
