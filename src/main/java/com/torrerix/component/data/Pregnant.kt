/*
 * The due date and the current week as display strings, which ComputeBloodResultDialog shows.
 */
package com.torrerix.component.data

data class Pregnant(val dueDate: String, val week: String)
