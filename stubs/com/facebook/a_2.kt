// Stand-in for the Facebook SDK (not served): the access token under the name the code also calls it.
package com.facebook

typealias a_2 = AccessToken
