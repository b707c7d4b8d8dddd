package com.fenleren.android.subscription2

import org.a.a.e.a_2
import org.a.a.n

//Utils functions
fun n.toDateString(): String = this.a(a_2.a())
