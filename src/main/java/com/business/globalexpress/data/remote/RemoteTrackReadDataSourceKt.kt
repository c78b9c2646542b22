/*
 * Relative paths for the track-read and mission-read POST calls in TrackReadApiService.
 */
package com.business.globalexpress.data.remote

const val TRACK_READ = "api/cApp/TrackRead"
const val MISSION_READ = "api/cApp/MissionRead"
