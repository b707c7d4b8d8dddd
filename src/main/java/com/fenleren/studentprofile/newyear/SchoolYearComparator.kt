/*
 * Orders school years by begin, ascending, through compareValues.
 */
package com.fenleren.studentprofile.newyear

import com.fenleren.android.curriculum.model2.SchoolYear

class SchoolYearComparator : Comparator<SchoolYear> {

    override fun compare(o1: SchoolYear, o2: SchoolYear): Int {
        return compareValues(o1.begin, o2.begin)
    }
}
