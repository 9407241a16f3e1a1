/*
 * Serializable hourly rank result; both fields have defaults, so it can be built empty.
 */
package com.talteren.network.bean

import java.io.Serializable

data class HourRank(var currentRank:Int=0, var top1: HourUser?=null):Serializable
