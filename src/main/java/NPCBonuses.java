/**
 * Holds one NPC's five attack and five defence bonuses (stab, slash, crush, magic, range) as
 * public int fields with matching getters and setters. It offers two text forms: toString for
 * display and toDataString for a space-separated record.
 */
public class NPCBonuses {

	public int npcId;
	public int stabAtt;
	public int slashAtt;
	public int crushAtt;
	public int magicAtt;
	public int rangeAtt;
	public int stabDef;
	public int slashDef;
	public int crushDef;
	public int magicDef;
	public int rangeDef;
	
	/**
	 * Arguments go in the same order as the fields and both text forms: the id, then five attacks,
	 * then five defences; all are ints, so swapping two still compiles.
	 */
	public NPCBonuses(int npcid, int stabatt, int slashatt, int crushatt, int magicatt, int rangeatt, 
			int stabdef, int slashdef, int crushdef, int magicdef, int rangedef)
	{
		npcId = npcid;
		stabAtt = stabatt;
		slashAtt = slashatt;
		crushAtt = crushatt;
		magicAtt = magicatt;
		rangeAtt = rangeatt;
		
		stabDef = stabdef;
		slashDef = slashdef;
		crushDef = crushdef;
		magicDef = magicdef;
		rangeDef = rangedef;
	}
	
	/**
	 * Puts " - " after the id, so id 5 with every bonus 0 gives "5 - 0 0 0 0 0 0 0 0 0 0".
	 */
	public String toString()
	{
		return npcId+" - "+stabAtt+" "+slashAtt+" "+crushAtt+" "+magicAtt+" "+rangeAtt+" "+stabDef+" "+slashDef+" "+crushDef+" "+magicDef+" "+rangeDef;
	}
	
	/**
	 * Holds the same eleven values as toString but joined only by single spaces, so the id is
	 * simply the first of eleven tokens.
	 */
	public String toDataString()
	{
		return npcId+" "+stabAtt+" "+slashAtt+" "+crushAtt+" "+magicAtt+" "+rangeAtt+" "+stabDef+" "+slashDef+" "+crushDef+" "+magicDef+" "+rangeDef;
	}

	public int getSlashDef() {
		
		return slashDef;
	}
	
	public int getCrushDef() {
		
		return crushDef;
	}
	
	public int getMagicDef() {
		
		return magicDef;
	}
	
	public int getRangeDef() {
		
		return rangeDef;
	}
	
	public int getSlashAtt() {
		
		return slashAtt;
	}
	
	public int getCrushAtt() {
		
		return crushAtt;
	}
	
	public int getMagicAtt() {
		
		return magicAtt;
	}
	
	public int getRangeAtt() {
		
		return rangeAtt;
	}

	public int getStabDef() {
		
		return stabDef;
	}
	
	public int getId() {
		
		return npcId;
	}
	
	public int getStabAtt() {
		
		return stabAtt;
	}

	public void setMagicDef(int def) {
		magicDef = def;
	}

	public void setRangeDef(int def) {
		
		rangeDef = def;
	}

	public void setSlashDef(int def) {
		slashDef = def;
	}
	
	public void setStabDef(int def) {
		stabDef = def;
	}	
	
	/**
	 * The name has a lower-case d, unlike the other setters, and callers must use that spelling.
	 */
	public void setCrushdef(int def) {
		crushDef = def;
	}	
	
	public void setMagicAtt(int att) {
		magicAtt = att;
	}

	public void setRangeAtt(int att) {
		
		rangeAtt = att;
	}

	public void setSlashAtt(int att) {
		slashAtt = att;
	}
	
	public void setCrushAtt(int att) {
		crushAtt = att;
	}	
	
	public void setId(int id) {
		npcId = id;
	}		

	public void setStabAtt(int att) {
		stabAtt = att;
	}
	
}
