package com.talberel.entitydefine;

/**
 * One timed rule of a guard plan (ApGuardPlanInfo.rules); nothing reads its fields yet.
 */
public class TimeSlice extends DataInfo {
}
