package com.torrerix.tool.data

/** One red packet received: its amount, how it came, and when. */
data class RedPckRecordData(val money: String, val way: String, val date: String)
