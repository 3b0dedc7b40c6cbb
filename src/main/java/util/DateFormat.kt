package util

/** The history list's date and time text: the same as utils.formatDateTime. */
fun formatDateTime(time: Long): String = utils.formatDateTime(time)
