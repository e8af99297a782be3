/*
 * Declares an open class with no state and no members, for other classes to extend.
 */
package com.torrerix.component.data

open class BaseData
