/*
 * Lists the three bill subjects: water, electricity and gas.
 */
package cn.velrivik.pay.activity.water_electricity_gas.water;

public enum SubjectType {
	water,electricity,gas
}
