/*
 * A name and a birthday, both plain strings, compared by value.
 */
package com.torrerix.component.data

data class BabyRecordData(val name: String, val birthday: String)
