/*
 * Holds a position (x, y, starting at -50) and a size as floats.
 */
package com.example.bh;

public class bubble_data_individual
{
	float height;
	float length;
	float x = -50.0f;
	float y = -50.0f;
	@Override
	public String toString() 
	{
		return x + ", " + y;
	} 

}
