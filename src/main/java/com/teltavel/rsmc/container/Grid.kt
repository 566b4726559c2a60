package com.teltavel.rsmc.container

// A grid of button slots, width by height
data class Grid(val width: Int, val height: Int) {
    val size get() = width * height
}
