/**
 * Holds one NPC's combat settings: hit points, attack, defence and death animations, attack and
 * death delays, respawn delay, max hit, attack style, attack graphic, projectile and
 * aggressiveness text. Values come in through the constructor or the per-field setters and are
 * read back through getters or the public fields. They are rendered either as a space-separated
 * display line or as a comma-separated record with a trailing comment.
 */
public class NPCDefinition {

	/**
	 * Parameter order matches the field order and the column order of toDataString; the
	 * assignments below run in a different order, but each one lands in its own field.
	 */
	public NPCDefinition(int npcid, int hitpoints, int attackanim, int defenceanim, int deathanim, int attdelay, 
			int deathdelay, int respawndelay, int maxhit, String attackstyle, int attackgfx,int attackprojectile, String agressivenesstype)
	{
		NpcId = npcid;
		hitPoints = hitpoints;
		agressivenessType = agressivenesstype;
		attackAnim = attackanim;
		defenceAnim = defenceanim;
		attackGfx = attackgfx;
		maxHit = maxhit;
		respawnDelay = respawndelay;
		attDelay = attdelay;
		attackProjectile = attackprojectile;
		deathDelay = deathdelay;
		deathAnim = deathanim;
		attackStyle = attackstyle;
	}
	

	
	public int NpcId;
	public int hitPoints;
	public int attackAnim;
	public int defenceAnim;
	public int deathAnim;
	public int attDelay;
	public int deathDelay;
	public int respawnDelay;
	public int maxHit;
	public String attackStyle;
	public int attackGfx;
	public int attackProjectile;
	
	public String agressivenessType;
	
	/**
	 * Shows the id, then " - ", then the twelve other values separated by single spaces.
	 */
	public String toString()
	{
		return NpcId+" - "+hitPoints+" "+attackAnim+" "+defenceAnim+" "+deathAnim+" "+attDelay+" "+deathDelay+" "+respawnDelay+" "+maxHit+" "+attackStyle+" "+attackGfx+" "+attackProjectile+" "+agressivenessType;
	}
	
	/**
	 * Joins all thirteen fields and the given comment with commas, giving fourteen columns; a
	 * comma inside attackStyle, the aggressiveness text or the comment adds extra columns, and a
	 * null string is written as "null".
	 */
	public String toDataString(String comment)
	{
		return NpcId+","+hitPoints+","+attackAnim+","+defenceAnim+","+deathAnim+","+attDelay+","+deathDelay+","+respawnDelay+","+maxHit+","+attackStyle+","+attackGfx+","+attackProjectile+","+agressivenessType+","+comment;
	}

	public void setId(int id) {
		
		NpcId = id;
	}

	public void setHitPoints(int hp) {
		hitPoints = hp;
		
	}

	public void setAttackAnim(int anim) {
		
		attackAnim = anim;
	}

	public void setDefenceAnim(int anim) {
		defenceAnim = anim;
		
	}

	public void setDeathAnim(int anim) {
		deathAnim = anim;
		
	}

	public void setAttackDelay(int delay) {
		attDelay = delay;
		
	}

	public void setDeathDelay(int delay) {
		deathDelay = delay;
		
	}

	public void setRespawnDelay(int delay) {
		respawnDelay = delay;
	
	}

	public void setMaxHit(int max) {
		
		maxHit = max;
	
	}

	public void setAttackStyle(String style) {
		
		attackStyle = style;
	
	}

	public void setAttackGfx(int gfx) {
		
		attackGfx = gfx;
	
	}

	/**
	 * setProjectile and getProjectile write and read the attackProjectile field.
	 */
	public void setProjectile(int projectile) {
		
		attackProjectile =  projectile;
	
	}

	public void setAgressiveness(String agressive) {
		
		agressivenessType = agressive;
	
	}

	public int getHitPoints() {
		return hitPoints;
	}

	public int getAttackAnim() {
		return attackAnim;
	}

	public int getDefenceAnim() {
		return defenceAnim;
	}

	public int getDeathAnim() {
		return deathAnim;
	}

	public int getAttackDelay() {
		return attDelay;
	}

	public int getDeathDelay() {
		return deathDelay;
	}

	public int getRespawnDelay() {
		return respawnDelay;
	}

	public int getMaxHit() {
		return maxHit;
	}

	public String getAttackStyle() {
		return attackStyle;
	}

	public int getAttackGfx() {
		return attackGfx;
	}

	public int getProjectile() {
		return attackProjectile;
	}

	public int getId() {
		return NpcId;
	}

	public String getAgressiveness() {
		return agressivenessType;
	}

}
