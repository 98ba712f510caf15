package onboarding

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R

/** Onboarding page 2; its button is CloseClickListener kind 16. */
class PageTwoHolder : OnboardingPage(R.string.onboarding_title_2, R.string.onboarding_text_2, R.string.onboarding_next, 16)
