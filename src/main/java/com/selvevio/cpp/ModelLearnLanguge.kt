package com.selvevio.cpp

/**
 * All numeric fields are kept as strings. The adapter parses number-like ones with toInt(), which
 * throws on non-numeric text.
 */
data class ModelLearnLanguge(
    val number: String,
    val title: String, // عنوان آموزش
    val subtitle: String, //زیر عنوان برای تشریح کوتاه زبان
    val filename: String, //نام فایل آموزش
    val numberLearns: String, // چند آموزش در بخش است
    val level: String //در چند مفهوم آموزش را گذرانده است
)
