/*
 * Checks the data-class rules of three domain models: equals, hashCode and toString over their
 * fields, plus the number check that the UserVipRecharge constructor runs on its first-month
 * price.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The value rules of the domain models: hashing agrees with equality, and construction checks. */
public class ModelRulesTest {

    @Test
    public void hashCombinesFieldsInDeclaredOrderAndAgreesWithEquals() {
        ScoreInfo a = new ScoreInfo(4, 3, 5);
        assertEquals(new ScoreInfo(4, 3, 5), a);
        assertEquals(new ScoreInfo(4, 3, 5).hashCode(), a.hashCode());
        // Each field folds in as hash*31+field. Here (4*31+3)*31+5 = 3942, and swapping the first
        // two fields gives 3012.
        assertEquals((4 * 31 + 3) * 31 + 5, a.hashCode());
        assertNotEquals(new ScoreInfo(3, 4, 5).hashCode(), a.hashCode());
        assertEquals("ScoreInfo(translationQuality=4, storyDevelopment=3, storyTheme=5)", a.toString());

        ComplaintChapterData c = new ComplaintChapterData(2, 1, true);
        // Boolean.hashCode(true) is 1231, so the hash is 63*31+1231 = 3184.
        assertEquals((2 * 31 + 1) * 31 + Boolean.hashCode(true), c.hashCode());
        assertNotEquals(new ComplaintChapterData(2, 1, false), c);
    }

    @Test
    public void firstMonthOfferNeedsANumericPrice() {
        assertThrows(NumberFormatException.class, () -> recharge(true, "free"));
        // Without the offer the first-month price is not read.
        recharge(false, "free");
        recharge(true, "0.99");
    }

    /**
     * Only the first-month price and the offer flag vary; all the other arguments stay fixed.
     */
    private static UserVipRecharge recharge(boolean firstMonth, String firstMonthPrice) {
        return new UserVipRecharge("vip_monthly", "Monthly", "", "", firstMonthPrice, firstMonth, true,
                "", "", 4.99f, "USD", 0, 30, "", "", 0, 0, false, 30, 0);
    }
}
