/*
 * Joins a nullable list of discount names into one comma-separated string, or {NONE} when the list
 * is null or empty.
 */
package io.mitavik.utils.utils

class MitavikUtils {
    companion object {
        fun getSelectedDiscounts(appliedDiscounts: List<String>?): String {

            return if (!appliedDiscounts.isNullOrEmpty()){
                val selectedDiscountCount = appliedDiscounts.size
                var selectedDiscountsString = ""

                for (i in 0 until selectedDiscountCount){
                    selectedDiscountsString += appliedDiscounts[i]

                    // The separator goes only between items, so [A, B] gives A,B.
                    if (i < selectedDiscountCount - 1)
                        selectedDiscountsString += ","
                }

                selectedDiscountsString
            }
            else
                "{NONE}"
        }
    }
}
