/*
 * Lists three decoration layers, in order: paint, trim and crest.
 */
package com.teltavel.rsmc.item

enum class DecorationLayer {
  PAINT,
  TRIM,
  CREST;
}
