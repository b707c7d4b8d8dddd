// Stand-in for the Facebook SDK (not served): the callback manager under the name the code also calls it.
package com.facebook

typealias f = CallbackManager
