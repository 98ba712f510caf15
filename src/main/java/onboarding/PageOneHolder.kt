package onboarding

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R

/** Onboarding page 1; its button is CloseClickListener kind 14. */
class PageOneHolder : OnboardingPage(R.string.onboarding_title_1, R.string.onboarding_text_1, R.string.onboarding_next, 14)
