/*
 * Declares TTADRewardView as an empty class with no members.
 */
package com.n010.taiwantaxiads

class TTADRewardView
