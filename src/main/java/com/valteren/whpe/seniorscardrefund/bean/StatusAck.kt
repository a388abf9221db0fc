/*
 * Mutable holder pairing a success flag with a message; success starts false.
 */
package com.valteren.whpe.seniorscardrefund.bean

class StatusAck {
    var success: Boolean = false
    var message: String = ""
}
