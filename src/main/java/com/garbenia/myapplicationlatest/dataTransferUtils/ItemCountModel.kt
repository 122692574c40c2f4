/*
 * Holds a name and image id with a mutable item count and total size.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

data class ItemCountModel(
  var itemCount : Int,
  var totalItemsSize : Long,
  val image : Int,
  val name : String
)
