/*
 * Parameter type for PocketUserAdapter.openAchievementSystem; it has no fields and carries no
 * data.
 */
package com.meltevia.integrate.bean;

public class AchievementParams {
}
