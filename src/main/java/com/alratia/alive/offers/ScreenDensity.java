/*
 * Lists screen density buckets; the constants carry no values or methods.
 */
package com.alratia.alive.offers;

public enum ScreenDensity 
{
   ldpi,
   mdpi,
   hdpi,
   xhdpi,
   xxhdpi,
   xxxhdpi,
   hdpi_400,
   hdpi_560,
   hdpi_tv;
   
   
   private ScreenDensity() 
   {}
}
