/*
 * Carries the card_rule text as one public field for JSON parsing.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.velnelia.opalyer.Data.DataBase;

public class RuleBean extends DataBase {
    public String card_rule;
}
