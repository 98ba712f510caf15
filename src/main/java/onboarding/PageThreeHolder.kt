package onboarding

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R

/** Onboarding page 3; its button is CloseClickListener kind 15. */
class PageThreeHolder : OnboardingPage(R.string.onboarding_title_3, R.string.onboarding_text_3, R.string.onboarding_start, 15)
